package dallavan.com.lib_blender.custom.surface.blender;

public class PlainBlenderK0 extends BlendEffectBase {

    @Override
    public String getShaderCode() {
        // Split along the falling diagonal through the point. The edge blends over +-blurV/2.
        return " float absV = (s-ptX)+(t-ptY);\n" +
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
