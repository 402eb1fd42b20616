package com.hereshem.pulltorefreshloadmore;

/**
 * Stand-in for the load-more list library's listener, under the shortened name that the app
 * calls: a() asks for more rows.
 */
public interface a {
	void a();
}
