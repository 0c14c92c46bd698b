package rule;

import java.util.Comparator;

/** Orders limit rules by notification trigger. */
public class RuleTriggerComparator implements Comparator<LimitRule> {
    @Override
    public int compare(LimitRule a, LimitRule b) {
        return Integer.compare(a.getNotificationTrigger(), b.getNotificationTrigger());
    }
}
