/*
 * One picture's data: three addresses (hover, middle and thumb) and a title. Each is a plain field
 * with a getter and a setter and no checks, so any of them may be null.
 */
package com.zalmelio.meitu.bean;

/**
 * One picture: its addresses in three sizes and the title its row shows.
 */
public class MainListBean {
	private String hoverURL;
	private String middleURL;
	private String thumbURL;
	private String title;

	public String getHoverURL() {
		return hoverURL;
	}

	public void setHoverURL(String hoverURL) {
		this.hoverURL = hoverURL;
	}

	public String getMiddleURL() {
		return middleURL;
	}

	public void setMiddleURL(String middleURL) {
		this.middleURL = middleURL;
	}

	public String getThumbURL() {
		return thumbURL;
	}

	public void setThumbURL(String thumbURL) {
		this.thumbURL = thumbURL;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
