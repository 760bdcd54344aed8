/*
 * Plain holder for a get response's order, game date and int set array; the getter returns the
 * stored array itself.
 */
package com.jalvidor.martillo.data;

import java.util.Date;

public class GetData {
	private int order;
	int[] set;
	Date gameDate;

	public Date getGameDate() {
		return gameDate;
	}

	public int getOrder() {
		return order;
	}

	public int[] getSet() {
		return set;
	}

	public void setGameDate(Date gameDate) {
		this.gameDate = gameDate;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setSet(int[] set) {
		this.set = set;
	}
}
