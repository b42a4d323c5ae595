package dallavan.com.lib_blender.custom.surface.blender;

public class PlainBlenderD0 extends BlendEffectBase {

    @Override
    public String getShaderCode() {
        // Photo 1 in a horizontal band through the point. The edge blends over +-blurV/2.
        return " float absV = abs(t-ptY) - 0.15;\n" +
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
