/*
 * Supplies a GLSL snippet for BlendEffectBase that picks srcTexel, midTexel or desTexel in
 * repeating bands.
 */
package app.shader;

import dallavan.com.lib_blender.custom.surface.blender.BlendEffectBase;

public class SteppedBlendShader extends BlendEffectBase {

    @Override
    public String getShaderCode() {
        // Example: with blurV 0.5 and r 0.5, step is floor(0.5*5.0)=2, so mod gives 2 and desTexel
        // is chosen.
        return "float r= t-ptY;\n" +
                "float step= floor(r*(90.0*(0.5-blurV)+5.0));\n" +
                "if(mod(step, 3.0)==0.0){\n" +
                "   texel=srcTexel;\n" +
                "}else if(mod(step, 3.0)==1.0){\n" +
                "   texel=midTexel;\n" +
                "}else{\n" +
                "   texel=desTexel;\n" +
                "}\n";
    }
}
