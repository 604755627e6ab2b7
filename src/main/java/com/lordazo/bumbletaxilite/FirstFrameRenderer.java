package com.lordazo.bumbletaxilite;

import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

		/** Scene that detects the first frame with visible content */
		class FirstFrameRenderer extends org.anddev.andengine.b.b.f {
			/**
			 * Reads one pixel each frame while resumed is set; a non-black pixel means
			 * content has been drawn.
			 */
			final BumbleTaxi taxi;
			
			FirstFrameRenderer(BumbleTaxi taxi, int pLayerCount) {
				super(pLayerCount);
				this.taxi = taxi;
			}

			@Override
			protected void b(final GL10 pGL, final org.anddev.andengine.f.b.a_2 pCaller) {
				if(taxi.resumed) {
					ByteBuffer buffer = ByteBuffer.allocateDirect(4);
					buffer.order(ByteOrder.nativeOrder());
					// Samples the single pixel at (10,10); alpha is ignored in the test.
					pGL.glReadPixels(10, 10, 1, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,buffer);
					byte[] pixels = new byte[4];
					buffer.get(pixels);
					// A pure-black sample keeps the check running on later frames.
					if(!(pixels[0]==0&&pixels[1]==0&&pixels[2]==0)) {
						if(taxi.started) {
							taxi.started = false;
							taxi.handler.sendMessage(Message.obtain());
						}
						taxi.resumed = false;
						// Music starts only when the preference is on, defaulting to on, and the
						// player exists.
						if(taxi.prefs.getBoolean("musicActive",true)&&taxi.musicPlayer!=null) {
							if(!taxi.musicPlayer.c()) taxi.musicPlayer.e();
						}
					}
					
					pGL.glClearColor(0,0,0,0); //Reset clear color
				}
				super.b(pGL, pCaller);
			}
		}
