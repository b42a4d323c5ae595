/*
 * Builds a GLSL snippet whose boundary is the cross through (ptX, ptY), where (s-ptX)(t-ptY) is
 * zero; inside ±blurV/25, for example ±0.01 at blurV 0.25, the texels mix linearly and reach an
 * even blend at zero.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class ProductDiagonalBlender extends BlendEffectBase {
    @Override
    public String getShaderCode() {
        return  " float absV = (s-ptX)*(t-ptY);\n" +
                "float delta=blurV/25.0;\n" +
                "if(absV< -delta){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < delta){\n" +
                " \tfloat param= (absV+delta)/(2.0*delta);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n"+
                "}else{\n" +
                "\t\ttexel=desTexel;\n"+"}";
    }
}
