/*
 * Supplies a wide-ellipse snippet for BlendEffectBase's fragment shader.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class PlainBlenderG0 extends BlendEffectBase {

    /**
     * The edge sits where absV is 0: about 0.35 to either side and about 0.18 above and below, in
     * texture units, so its shape stretches with the surface.
     */
    @Override
    public String getShaderCode() {
        // Photo 1 inside a wide ellipse around the point. The edge blends over +-blurV/2.
        return " float absV = sqrt((s-ptX)*(s-ptX)*0.5 + (t-ptY)*(t-ptY)*2.0) - 0.25;\n" +
                "float delta=blurV/2.0;\n" +
                "if(absV< -delta){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < delta){\n" +
                " \tfloat param= (absV+delta)/(2.0*delta);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n"+
                "}else{\n" +
                "\t\ttexel=desTexel;\n"+"}";
    }
}
