/*
 * Configures a GL surface view with an EGL context factory and a config chooser. The factory asks
 * EGL for a context with client version 2. The chooser first counts the configs that meet the
 * requested attributes, then fetches them. It picks the first one whose depth and stencil sizes
 * reach the minimums and whose red, green, blue and alpha sizes match exactly. When none fits, it
 * retries once with 8 bits per color channel. ConfigSpec carries the attribute list and the count
 * between these steps.
 */
package unnamed;

import com.amap.api.col._3l.q;
import com.autonavi.base.amap.api.mapcore.IGLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

final public class EglHelper {
    public static void configure(IGLSurfaceView gl, int red, int green, int blue) {
        gl.setEGLContextFactory(new ContextFactory());
        gl.setEGLConfigChooser(new ConfigChooser(red, green, blue));
    }

    public static final class ContextFactory extends q {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            // Any Throwable from context creation is printed and turned into a null return instead
            // of propagating.
            try {
                // 12440 = EGL_CONTEXT_CLIENT_VERSION, requesting an OpenGL ES 2 context
                int[] attribList = {
                        12440,
                        2,
                        EGL10.EGL_NONE
                };
                return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribList);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    public static final class ConfigChooser extends com.amap.api.col._3l.p {

        public ConfigChooser(int r, int g, int b) {

            // Alpha 0 must match exactly, while depth 16 and stencil 8 act only as minimums in
            // findMatchingConfig.
            int Alpha = 0;
            redSize = r;
            greenSize = g;
            blueSize = b;
            alphaSize = Alpha;

            depthSize = 16;
            stencilSize = 8;
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            ConfigSpec config = chooseConfigSpec(egl, display);
            if (config == null || config.attribs == null) {
                EGLConfig result = null;
                return result;
            }

            // The array is sized from the count that chooseConfigSpec obtained. The second
            // eglChooseConfig call fills the array and rewrites that count.
            EGLConfig[] configs = new EGLConfig[config.numConfigs[0]];
            egl.eglChooseConfig(display, config.attribs, configs, configs.length,
                    config.numConfigs);

            EGLConfig matchingConfig = findMatchingConfig(egl, display, configs);

            // no exact match: retry with 8 bits per color channel
            if (matchingConfig == null) {
                // These assignments change the chooser's own fields, so later chooseConfig calls
                // on the same instance start from 8-8-8.
                redSize = 8;
                greenSize = 8;
                blueSize = 8;
                config = chooseConfigSpec(egl, display);
                if (config == null || config.attribs == null) {
                    EGLConfig result = null;
                    return result;
                }

                configs = new EGLConfig[config.numConfigs[0]];
                egl.eglChooseConfig(display, config.attribs, configs, configs.length,
                        config.numConfigs);

                matchingConfig = findMatchingConfig(egl, display, configs);
            }

            return matchingConfig;
        }

        /**
         * Counts matching configs without fetching them, first with EGL_SAMPLE_BUFFERS 1 and then
         * with 0. Returns null when both counts are zero.
         */
        public ConfigSpec chooseConfigSpec(EGL10 egl, EGLDisplay display) {
            ConfigSpec configSpec = new ConfigSpec();
            int[] attribs = buildAttribs(true);
            configSpec.attribs = attribs;
            egl.eglChooseConfig(display, attribs, null, 0, configSpec.numConfigs);
            if (configSpec.numConfigs[0] > 0) {
                return configSpec;
            }

            attribs = buildAttribs(false);
            configSpec.attribs = attribs;
            egl.eglChooseConfig(display, attribs, null, 0, configSpec.numConfigs);
            if (configSpec.numConfigs[0] > 0) {
                return configSpec;
            }

            return null;
        }

        /**
         * Builds key-value pairs terminated by EGL_NONE. The boolean sets only EGL_SAMPLE_BUFFERS;
         * every other value comes from the fields.
         */
        public int[] buildAttribs(boolean withDepthBuffer) {
            return new int[]{
                    EGL10.EGL_RED_SIZE, redSize,
                    EGL10.EGL_GREEN_SIZE, greenSize,
                    EGL10.EGL_BLUE_SIZE, blueSize,
                    EGL10.EGL_ALPHA_SIZE, alphaSize,
                    EGL10.EGL_DEPTH_SIZE, depthSize,
                    EGL10.EGL_STENCIL_SIZE, stencilSize,
                    EGL10.EGL_SAMPLE_BUFFERS, withDepthBuffer ? 1 : 0,
                    EGL10.EGL_RENDERABLE_TYPE, rendererType,
                    EGL10.EGL_NONE};
        }

        /**
         * Returns the first fitting config in EGL's order. For example, with red 5, green 6, blue
         * 5 requested, a 5-6-5-0 config with depth 24 and stencil 8 is taken, while an 8-8-8-0
         * config is skipped on color.
         */
        public EGLConfig findMatchingConfig(EGL10 egl, EGLDisplay display,
                                             EGLConfig[] configs) {
            for (EGLConfig config : configs) {
                int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
                int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
                if ((d >= depthSize) && (s >= stencilSize)) {
                    int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE);
                    int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
                    int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
                    int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);
                    if ((r == redSize) && (g == greenSize) && (b == blueSize)
                            && (a == alphaSize)) {
                        return config;
                    }
                }
            }
            return null;
        }

        public int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
                                    int attribute) {
            // Writes into the shared one-element mValue, so one chooser must not be queried from
            // two threads at once. A failed query yields 0, which fails the depth and stencil
            // minimums.
            if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
                return mValue[0];
            }
            return 0;
        }

        public int[] mValue = new int[1];

        /**
         * Static, so every chooser sends the same renderable type.
         */
        public static int rendererType = 4;    // EGL_OPENGL_ES2_BIT

        public int redSize;
        public int greenSize;
        public int blueSize;
        public int alphaSize;
        public int depthSize;
        public int stencilSize;
    }

    public static final class ConfigSpec {
        public int[] attribs = null;
        public int[] numConfigs = null;

        public ConfigSpec() {
            attribs = null;
            // One-element array that eglChooseConfig writes the config count into.
            numConfigs = new int[1];
        }
    }


}
