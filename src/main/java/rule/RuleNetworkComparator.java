package rule;

import java.util.Comparator;

/** Orders limit rules by network name. */
public class RuleNetworkComparator implements Comparator<LimitRule> {
    @Override
    public int compare(LimitRule a, LimitRule b) {
        return a.getNetwork().compareTo(b.getNetwork());
    }
}
