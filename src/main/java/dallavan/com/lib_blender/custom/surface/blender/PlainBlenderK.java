package dallavan.com.lib_blender.custom.surface.blender;

public class PlainBlenderK extends BlendEffectBase {

    @Override
    public String getShaderCode() {
        // Photo 1 inside a circle of radius 0.3 around the point. The edge blends over +-blurV/2.
        return " float absV = sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY)) - 0.3;\n" +
                "float delta=blurV/2.0;\n" +
                "if(absV< -delta){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < delta){\n" +
                " \tfloat param= (absV+delta)/(2.0*delta);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n"+
                "}else{\n" +
                "\t\ttexel=desTexel;\n"+"}";
    }
}
