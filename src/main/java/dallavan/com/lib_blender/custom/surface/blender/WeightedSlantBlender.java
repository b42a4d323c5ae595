package dallavan.com.lib_blender.custom.surface.blender;

public class WeightedSlantBlender extends BlendEffectBase {
    @Override
    public String getShaderCode() {
        return  " float absV = 5.0*(s-ptX) - 2.0*(t-ptY);\n" +
                "if(absV< -blurV){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < blurV){\n" +
                " \tfloat param= (absV+blurV)/(2.0*blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n"+
                "}else{\n" +
                "\t\ttexel=desTexel;\n"+
                "}";
    }
}
