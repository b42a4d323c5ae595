/*
 * Builds a GLSL snippet that draws anti-diagonal stripes along (s-ptX)+(t-ptY); the multiplier
 * 90(0.5-blurV)+5 stays at least 5 while blurV is at most 0.5.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class DiagonalSumBlender extends BlendEffectBase{
    public DiagonalSumBlender(){
        blurValue=0.45f;
    }


    @Override
    public String getShaderCode() {
        return  "float r= (s-ptX)+(t-ptY);\n" +
                "float step= floor(r*(90.0*(0.5-blurV)+5.0));\n" +
                "if(mod(step, 2.0)==0.0){   texel=srcTexel;\n" +
                "}else{" +
                "   texel=desTexel;\n}\n";
    }
}
