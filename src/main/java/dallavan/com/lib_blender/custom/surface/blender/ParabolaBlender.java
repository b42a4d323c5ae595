/*
 * Builds a GLSL snippet that shows srcTexel where t < ptY+0.5-k(s-ptX)² and desTexel elsewhere,
 * with k = (0.5-blurV)*100+1, which is 6 at blurV 0.45.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class ParabolaBlender extends BlendEffectBase{
    public  ParabolaBlender(){
        blurValue=0.45f;
    }


    @Override
    public String getShaderCode() {
        return  "float absV= (s-ptX)*(s-ptX)*((0.5-blurV)*100.0+1.0) + (t-0.5-ptY);\n" +
                "if(absV < 0.0){texel=srcTexel;}\n" +
                "else{texel=desTexel; }\n";
    }
}
