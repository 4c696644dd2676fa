package com.bm.ui.main;

final class PageAutoScroller implements Runnable {
	final HomeActivity home;
	PageAutoScroller(HomeActivity homeactivity1) {
		home = homeactivity1;
	}
	@Override
	public final void run() {
		// Moves forward one page, wrapping to 0 after the last video, and reposts itself every 10
		// seconds.
		home.currentPage=home.currentPage+1;
        if(home.currentPage>=home.videos.size())
            home.currentPage=0;
        home.pager.setCurrentItem(home.currentPage, true);
        HomeActivity.handler.postDelayed(this, 10000L);
	}
    
}
