/*
 * Builds a GLSL snippet of a petal shape: desTexel where the radius is at most sin(2*num*angle)/2,
 * else srcTexel. num = floor(blurV/0.05)+1, so blurV 0.12 gives num 3, which means six lobes.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class RadialSineBlender extends BlendEffectBase{
    public RadialSineBlender(){
        blurValue=0.25f;
    }


    @Override
    public String getShaderCode() {
        return  "float r= sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY));\n" +
                "float angle = atan((t-ptY), (s-ptX));\n" +
                "float num=floor(blurV/0.05)+1.0;\n" +
                "float absV= sin(num*2.0*angle)/2.0;\n" +
                "if(absV<r){\n" +
                "     texel=srcTexel;\n" +
                "}else{" +
                "     texel=desTexel;\n}\n";
    }
}
