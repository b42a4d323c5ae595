package dallavan.com.lib_blender.custom.surface;

/**
 * A blend pattern the surface draws: a GLSL snippet that picks texel from srcTexel and desTexel,
 * and the full fragment shader built around it.
 */
public interface BlendSurface {
    String getShaderCode();

    String getFragmentShader();
}
