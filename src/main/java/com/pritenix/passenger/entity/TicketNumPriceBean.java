package com.pritenix.passenger.entity;

/**
 * Seats left and the ticket price in fen (api/city/line/queryTicketNum).
 */
public class TicketNumPriceBean extends JsonBean {
    private int ticketNum;
    private int price;

    public int getTicketNum() {
        return ticketNum;
    }

    public int getPrice() {
        return price;
    }
}
