package com.zalmelio.meitu.itf;

import java.util.ArrayList;
import java.util.List;

public interface IData {
	/**
	 * The wallpaper categories, filled by DataUtil.initAll().
	 */
	List<String> CATEGORIES = new ArrayList<>();
}
