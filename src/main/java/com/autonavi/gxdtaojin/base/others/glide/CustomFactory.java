/*
 * Glide factory that gives out a new CustomModelLoader on each build call. The multi-factory
 * argument is not used, and teardown has nothing to release.
 */
package com.autonavi.gxdtaojin.base.others.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

import me.prinefen.log.annotation.LogThisClass;

@LogThisClass
public class CustomFactory implements ModelLoaderFactory<PhotoInfoWrapper, ByteBuffer> {
    @Override
    @NonNull
    public ModelLoader<PhotoInfoWrapper, ByteBuffer> build(@NonNull MultiModelLoaderFactory unused) {
    	
        return new CustomModelLoader();
        
    }

	@Override
	public void teardown() {
		
	}
    
}
