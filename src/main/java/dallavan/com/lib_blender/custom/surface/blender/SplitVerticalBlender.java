/*
 * Builds a GLSL snippet split along the diagonal t-s = splitV, which simplifies to (ptY-ptX)/2:
 * srcTexel below splitV-blurV, desTexel above splitV+blurV, and between them a mix weighted by the
 * shader's distance() helper.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class SplitVerticalBlender extends BlendEffectBase {

    @Override
    public String getShaderCode() {
        return  " float splitV = (1.0+ptY-ptX)/2.0-0.5;\n" +
                "if(t-s<(splitV - blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t-s< (splitV + blurV)){\n" +
                " \tfloat dis= distance(t, s, 1.0, -1.0,-splitV-blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, 1.0- dis/(blurV*1.4142));\n"+
                "}else{\n" +
                "\t\ttexel=desTexel;\n"+"}";
    }
}
