package unnamed

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object DeviceInfo {
    @JvmStatic
    fun getHardwareName(): String? {
        // On API 31 and later a non-empty Build.SOC_MODEL is returned as is; otherwise the value
        // comes from the "Hardware" line of /proc/cpuinfo. The result is an empty string when no
        // such line exists, and null only when reading the file throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val SOC_MODEL = Build.SOC_MODEL
            if (SOC_MODEL.isNotEmpty()) {
                return SOC_MODEL
            }
        }
        val sb = StringBuilder()
        try {
            val br =
                BufferedReader(FileReader("/proc/cpuinfo"))
            try {
            var b: String? = null
            while (br.readLine()?.also { b = it } != null) {
                if (b!!.startsWith("Hardware")) {
                    // The split limit of 2 keeps any later colons inside the value. For example,
                    // "Hardware\t: ABC 1" gives "ABC 1".
                    val sp = b!!.split(":\\s+".toRegex(), limit = 2).toTypedArray()[1]
                    var firstChar = 0
                    var lastChar = sp.length - 1
                    var firstIsEmpty = false
                    // The loop trims characters <= 0x20 from both ends, the same rule
                    // String.trim() uses. It walks forward from the start until it meets a visible
                    // character, then walks back from the end. For example, "  ab " gives
                    // firstChar 2 and lastChar 3, so the result is "ab". An all-blank value ends
                    // with firstChar = lastChar + 1, which yields an empty string.
                    var compareChar = firstChar

                    //开始循环一个字符一个字符的去判断，找出首尾第一个不是空白的字符，获得其对应角标
                    while (firstChar <= lastChar) {
                        val charAt = compareChar
                        if (sp[charAt].code <= 0x20) {
                            if (firstIsEmpty) {
                                lastChar--
                            } else {
                                firstChar++
                            }
                        } else if (firstIsEmpty) {
                            //此时说明后面的字符全部是任意空格
                            break
                        } else {
                            //此时说明前面的字符不全是空格
                            firstIsEmpty = true
                        }
                        compareChar = if (firstIsEmpty) lastChar else firstChar
                    }

                    sb.append(sp.subSequence(firstChar, lastChar + 1).toString())
                    // Only the first "Hardware" line is used.
                    break
                }
            }
            } finally {
                br.close()
            }
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    //创建一个最小尺寸的离屏表面和上下文，用于查询GPU名称
    fun getGpuRenderer(): String {
        // (1) Setup an OpenGL ES Context //
        val eglDisplay =
            EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY) // Get a reference to the
        // device's default
        // display

        val eglVersion = IntArray(2)

        EGL14.eglInitialize(
            eglDisplay, // The display to initialize.
            eglVersion, // The major version number of the initialized implementation.
            0,  // The offset into majorVersion where to store the major version number.
            eglVersion, // The minor version number of the initialized implementation.
            1   // The offset into minorVersion where to store the minor version number.
        )


        val eglConfigAttrs = intArrayOf(
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,  // Request OpenGL ES 2.0.
            EGL14.EGL_RED_SIZE, 8,  // Specify at least 8 bits for Red, Green, and Blue.
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_DEPTH_SIZE, 16, EGL14.EGL_NONE // Terminate the list of attributes.
        )

        val eglConfigs = arrayOfNulls<EGLConfig>(1) // Array to store retrieved EGLConfig(s).

        EGL14.eglChooseConfig(
            eglDisplay, // The EGLDisplay to a display connection to get matching configurations from.
            eglConfigAttrs, // Specifies the list of attributes that specify the desired configurations.
            0,  // The offset into attribs_list.
            eglConfigs, // Returns the configuration(s) that matched the specified attributes.
            0,  // The offset into configs.
            1,  // The size of configs. The maximum number of configs to return.
            IntArray(1), // The number of configs matching attribs_list. Must not be NULL.
            0   // The offset into num_config.
        )


        // EGL returns matches sorted by its own ranking, so this takes the best-ranked one. The
        // match count written into IntArray(1) is discarded.
        val eglConfig = eglConfigs[0]

        val contextAttrib = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,  // use OpenGL ES 2.0
            EGL14.EGL_NONE              // Terminate the list of attributes.
        )

        val eglContext =
            EGL14.eglCreateContext(
                eglDisplay, // The EGLDisplay to create the context in.
                eglConfig,  // The EGLConfig to use when creating the EGLContext.
                EGL14.EGL_NO_CONTEXT,   // The EGLContext to share data with.
                contextAttrib,    // The attributes to use when creating the EGLContext
                0       // The offset into attribs.
            )

        // Nothing is drawn. The 1x1 pbuffer exists only so that eglMakeCurrent has a surface to
        // bind.
        val surfaceAttrib = intArrayOf(  // <- Surface attributes
            EGL14.EGL_WIDTH, 1,
            EGL14.EGL_HEIGHT, 1,
            EGL14.EGL_NONE  // <- mandatory empty attributes list terminator
        )

        val eglSurface =
            EGL14.eglCreatePbufferSurface(
                eglDisplay, // The EGLDisplay to create the pbuffer surface in.
                eglConfig,  // The EGLConfig to use when creating the pbuffer.
                surfaceAttrib, // The attributes to use when creating the pbuffer.
                0   // The offset into attribs.
            )
        // Make the EGLContext 'current'. We can now call OpenGL ES functions.
        // Without binding an EGLContext to the current GPU thread, we cannot call
        // OpenGL functions (even though a surface and context were previously created).
        // Note, the read/write surface parameters are the same when creating
        // single buffered (pbuffer) surfaces.
        EGL14.eglMakeCurrent(
            eglDisplay, // the display associated with the desired surface.
            eglSurface, // the surface the context is binding to.
            eglSurface, // the read surface of the context being bound.
            eglContext  // the context being bound.
        )

        // (2) Interrogate (using "GL") for the the GPU information //
        val gpuRenderer =
            GLES20.glGetString(GLES20.GL_RENDERER) // Returns the name of the GPU device.


        // (3) Destroy the EGLContext and related resources //

        // Release all resources and bindings
        EGL14.eglMakeCurrent(
            eglDisplay,
            EGL14.EGL_NO_SURFACE,
            EGL14.EGL_NO_SURFACE,
            EGL14.EGL_NO_CONTEXT
        )
        EGL14.eglDestroySurface(
            eglDisplay, // Display used to create the surface
            eglSurface  // EGLSurface to be destroyed
        )

        // The surface and context are destroyed before eglTerminate releases the display they
        // belong to.
        EGL14.eglDestroyContext(
            eglDisplay,  // Display used to create the EGLContext.
            eglContext  // The EGLContext to be destroyed.
        )

        EGL14.eglTerminate(
            eglDisplay  // The EGLDisplay associated to the resources to release.
        )
        return gpuRenderer.trim()
    }
}
