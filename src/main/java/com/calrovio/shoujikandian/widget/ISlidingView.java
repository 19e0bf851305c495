package com.calrovio.shoujikandian.widget;

/**
 * 如果继承了ISlidingView，则对应Layout滑动后，消息传递对应的接口方法
 * 
 */
public interface ISlidingView {
	
	 void close();

	    void catchPai();

	    /**
	     * The boolean argument and the boolean result both go to the implementer; their meaning is
	     * set by each implementation.
	     */
	    boolean record(boolean isRecord);
	    
	    void clickLeft();
	    
	    void clickRight();
	    
	    void voiceState(boolean isVoiceOff);
	    
	    void playNet();
	    
	    void stopNet();
	    
	    
	    /**
	     * Port is passed as a string, and cameraindex selects which camera on the device to play.
	     */
	    void playNetVideo(String lan_ip,String rt_rtsp_port,String userName,String password,int cameraindex);

}
