/*
 * Builds a GLSL snippet that picks srcTexel where cos(150(t-ptY)(0.55-blurV)) and s-ptX have the
 * same sign, and desTexel otherwise; the cosine runs along t here.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineSignTBlender extends BlendEffectBase {
    public CosineSignTBlender(){
        blurValue=0.45f;
    }

    @Override
    public String getShaderCode() {
        return " float v1 = cos((t-ptY)*150.0*(0.55 - blurV)) ;\n" +
                "float v2=  s- ptX;\n" +
                " if(v1*v2 > 0.0){texel=srcTexel;}\n" +
                " else{texel = desTexel;}\n";
    }
}
