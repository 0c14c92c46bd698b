package rule;

import java.util.Comparator;

/** Orders limit rules by period type. */
public class RulePeriodComparator implements Comparator<LimitRule> {
    @Override
    public int compare(LimitRule a, LimitRule b) {
        return Integer.compare(a.getPeriodType(), b.getPeriodType());
    }
}
