package rule;

/**
 * A data-limit rule: on a network ("MOBILE", "WIFI" or a carrier name), a period type
 * (index of limit_rule_period_spinner_entries), a limit value in a unit (index of mb_gb_entries)
 * and the percentage of the limit at which to notify.
 */
public class LimitRule {
    private long id;
    private String network;
    private int periodType;
    private int limitValue;
    private int unitType;
    private int notificationTrigger;

    public LimitRule(long id, String network, int periodType, int limitValue, int unitType, int notificationTrigger) {
        this.id = id;
        this.network = network;
        this.periodType = periodType;
        this.limitValue = limitValue;
        this.unitType = unitType;
        this.notificationTrigger = notificationTrigger;
    }

    public long getId() { return id; }
    public String getNetwork() { return network; }
    public int getPeriodType() { return periodType; }
    public int getLimitValue() { return limitValue; }
    public int getUnitType() { return unitType; }
    public int getNotificationTrigger() { return notificationTrigger; }

    /** The limit in MB (unit type 1 is GB). */
    public long getLimitInMegabytes() {
        return unitType == 1 ? limitValue * 1024L : limitValue;
    }
}
