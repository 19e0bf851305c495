/*
 * Callback that receives integer video state codes, such as VideoActivity's VIDEOSTATE constants.
 */
package com.kj.guradc;

public interface IVideoStateListener {
	public void videoState(int state);

}
