/*
 * Builds a GLSL snippet that shows srcTexel where cos plus sin of the offsets, each scaled by
 * (0.65-blurV)*100, is negative, and desTexel elsewhere; raising blurV toward 0.65 widens the
 * cells.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineSineBlender extends BlendEffectBase {

    @Override
    public String getShaderCode() {
        return  " float absV=cos((s-ptX)*(0.65-blurV)*100.0)+sin((t-ptY)*(0.65-blurV)*100.0);\n" +
                "if(absV<0.0){" +
                "     texel=srcTexel;\n" +
                "}else{" +
                "     texel=desTexel;\n}\n";
    }
}
