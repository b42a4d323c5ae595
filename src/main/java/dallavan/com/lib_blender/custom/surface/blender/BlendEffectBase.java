package dallavan.com.lib_blender.custom.surface.blender;

/**
 * Base of the blend patterns. Each pattern gives a GLSL snippet that sets texel; this class wraps
 * it in the full fragment shader the surface runs over two (or three) photos.
 */
public abstract class BlendEffectBase implements BlenderResource {

    /**
     * Softness of the pattern edge, the shader's blurV. The seek bar shows it times 100 (0..50).
     */
    protected float blurValue = 0.1f;
    protected boolean effectEnabled = false;
    protected boolean flipped = false;

    private static final String HEADER = "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            // scale (xy) and offset (zw) that place each photo on the surface
            "uniform vec4 placement1;\n" +
            "uniform vec4 placement2;\n" +
            "uniform vec4 placement3;\n" +
            "uniform float ptX;\n" +
            "uniform float ptY;\n" +
            "uniform float blurV;\n" +
            // distance of point (x, y) from the line a*x + b*y + c = 0
            "float lineDistance(float x, float y, float a, float b, float c) {\n" +
            "    return abs(a * x + b * y + c) / sqrt(a * a + b * b);\n" +
            "}\n" +
            "#define distance(x, y, a, b, c) lineDistance(x, y, a, b, c)\n" +
            "vec3 effect(vec3 color) {\n" +
            "    return vec3(dot(color, vec3(0.299, 0.587, 0.114)));\n" +
            "}\n" +
            "vec2 place(vec4 placement) {\n" +
            "    return (textureCoordinate - 0.5 - placement.zw) * placement.xy + 0.5;\n" +
            "}\n" +
            "void main() {\n" +
            "    float coordX = textureCoordinate.x;\n" +
            "    float coordY = textureCoordinate.y;\n" +
            "    float s = coordX;\n" +
            "    float t = coordY;\n";

    @Override
    public abstract String getShaderCode();

    @Override
    public String getFragmentShader() {
        // flipped swaps the two photos
        String first = "inputImageTexture, place(placement1)";
        String second = "inputImageTexture2, place(placement2)";
        return HEADER +
                "    vec3 srcTexel = texture2D(" + (flipped ? second : first) + ").rgb;\n" +
                "    vec3 desTexel = texture2D(" + (flipped ? first : second) + ").rgb;\n" +
                "    vec3 midTexel = texture2D(inputImageTexture3, place(placement3)).rgb;\n" +
                "    vec3 texel = srcTexel;\n" +
                // the snippet in its own block, so it may declare its own s and t
                "    {\n" + getShaderCode() + "\n    }\n" +
                "    gl_FragColor = vec4(texel, 1.0);\n" +
                "}\n";
    }

    @Override
    public float getBlurValue() {
        return blurValue;
    }

    @Override
    public void setEffectEnabled(boolean flag) {
        effectEnabled = flag;
    }

    @Override
    public void setFlipped(boolean flag) {
        flipped = flag;
    }
}
