package rule;

import java.util.Comparator;

/** Orders limit rules by limit amount. */
public class RuleLimitComparator implements Comparator<LimitRule> {
    @Override
    public int compare(LimitRule a, LimitRule b) {
        return Long.compare(a.getLimitInMegabytes(), b.getLimitInMegabytes());
    }
}
