/*
 * Lists one Glide module by its full class name in an @Index annotation, which Glide's annotation
 * processor reads to find modules.
 */
package com.bumptech.glide.annotation.compiler;

@Index(
        modules = {
                "com.autonavi.gxdtaojin.base.others.glide.CommunityGlideModule"
        }
)
public class GlideIndexer_GlideModule_com_autonavi_gxdtaojin_base_others_glide_CommunityGlideModule {
}
