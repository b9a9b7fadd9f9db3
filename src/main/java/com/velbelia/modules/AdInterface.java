package com.velbelia.modules;

/**
 * Ad operations that every network wrapper implements. A wrapper leaves the ones its network lacks
 * as empty methods.
 */
public interface AdInterface {
	/**
	 * Banner Type
	 */
	public enum BannerType {
		/**
		 * Native gets banner types as the codes 0 bottom, 1 top, 2 fullscreen. Those codes do not
		 * match ordinal(), which gives FULLSCREEN 1 and TOP 2.
		 */
		BOTTOM,
		FULLSCREEN,
		TOP
	}
	
	/**
	 * Preload banner in the background
	 * 
	 * @param bannerType Type of banner
	 */
	public void loadBanner(BannerType bannerType);
	
	/**
	 * Show banner
	 * 
	 * @param bannerType Type of banner
	 */
	public void showBanner(BannerType bannerType);
	
	/**
	 * Hide banner
	 * 
	 * @param bannerType Type of banner
	 */
	public void hideBanner(BannerType bannerType);
	
	/**
	 * Preload video in the background
	 */
	public void loadVideo();
	
	/**
	 * Show video
	 */
	public void showVideo();
	
	/**
	 * Show OffersWall
	 */
	public void showOffersWall();
	
	/**
	 * Request coins
	 */
	public void requestCoins();
}
