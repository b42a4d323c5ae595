package dallavan.com.lib_blender.custom.surface.blender;

public class WeightedDiagonalBlender extends BlendEffectBase {
    @Override
    public String getShaderCode() {
        // With blurV zero the middle branch never runs, so param never divides by zero.
        return " float absV = 2.0*(s-ptX)+ 5.0*(t-ptY);\n" +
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
