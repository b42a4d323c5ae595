/*
 * Builds a GLSL snippet that bands the image by r = cos(100(t-ptY)) + 100(s-ptX), scaled by
 * (0.55-blurV), with srcTexel on even floor values and desTexel on odd ones.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineStripeTBlender extends BlendEffectBase {
    public CosineStripeTBlender(){
        blurValue=0.45f;
    }

    @Override
    public String getShaderCode() {
        return " float r = cos((t-ptY)*100.0) + (s-ptX)*100.0 ;\n" +
                "float step= floor(r*(0.5-blurV+0.05));\n" +
                "if(mod(step, 2.0)==0.0){   texel=srcTexel;\n" +
                "}else{" +
                "   texel=desTexel;\n}\n";
    }
}
