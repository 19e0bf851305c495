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
	    
	    void voiceState(boolean isOpen);
	    
	    void playNet();
	    
	    void stopNet();
	    
	    
	    /**
	     * The stream's local, UPnP and relay addresses, then the STUN server's address and port, as
	     * a play URL answer gives them.
	     */
	    void playNetVideo(String localurl,String upnpurl,String stunurl,String stunip,int stunport);

}
