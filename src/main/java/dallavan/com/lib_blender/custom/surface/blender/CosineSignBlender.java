/*
 * Builds a GLSL snippet that picks srcTexel where cos(150(s-ptX)(0.55-blurV)) and t-ptY have the
 * same sign, and desTexel otherwise, so blurV sets the stripe frequency.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineSignBlender extends BlendEffectBase {
    public CosineSignBlender(){
        blurValue=0.45f;
    }

    @Override
    public String getShaderCode() {
        return " float v1 =  cos((s-ptX)*150.0*(0.55 - blurV)) ;\n" +
                "float v2=  t- ptY;\n" +
                " if(v1*v2 > 0.0){texel=srcTexel;}\n" +
                " else{texel = desTexel;}\n";
    }
}
