/*
 * Builds a GLSL snippet split by the hyperbola (s-ptX)² = (t-ptY)²: srcTexel where absV >
 * blurV/10, desTexel below -blurV/10, and a linear mix between them that reaches desTexel at the
 * lower edge and srcTexel at the upper edge.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class HyperbolaBlender extends BlendEffectBase {

    @Override
    public String getShaderCode() {
        return  "float absV= (s-ptX)*(s-ptX) - (t-ptY)*(t-ptY);\n" +
                "if(absV> blurV/10.0){texel=srcTexel;}\n" +
                "else if(absV< -blurV/10.0){texel=desTexel; }\n" +
                "else{" +
                "    float param= (absV+blurV/10.0)/(blurV/5.0);" +
                "      texel= mix(srcTexel,desTexel,1.0-param);"+
                "    //texel=vec3(1.0,1.0,1.0);\n" + "}\n";
    }
}
