package app.alarm;

/**
 * One entry of the panel's requests list.
 */
public final class OrderItem {
    /**
     * The adapter shows date and description only, never the id.
     */
    public final String id;
    public final String date;
    public final String description;

    public OrderItem(String id, String date, String description) {
        this.id = id;
        this.date = date;
        this.description = description;
    }
}
