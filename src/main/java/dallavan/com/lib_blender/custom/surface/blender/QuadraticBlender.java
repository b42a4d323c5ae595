/*
 * Builds a GLSL snippet split by the conic (s-ptX)² + 4(s-ptX)(t-ptY) - (t-ptY)² = 0, with
 * srcTexel on the negative side and desTexel on the positive side.
 */
package dallavan.com.lib_blender.custom.surface.blender;

/**
 * The constructor's 0.01 is tiny next to the other blenders here, so if blurV follows it, delta is
 * 0.001 and the mixed band is thin.
 */
public class QuadraticBlender extends BlendEffectBase {
    public QuadraticBlender(){
        blurValue=0.01f;
    }


    @Override
    public String getShaderCode() {
        return  " float absV = (s-ptX)*(s-ptX) + 4.0*(s-ptX)*(t-ptY) - (t-ptY)*(t-ptY);\n" +
                "float delta=blurV/10.0;\n" +
                "if(absV< -delta){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < delta){\n" +
                " \tfloat param= (absV+delta)/(2.0*delta);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n"+
                "}else{\n" +
                "\t\ttexel=desTexel;\n"+"}";
    }
}
