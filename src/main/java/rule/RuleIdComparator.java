package rule;

import java.util.Comparator;

/** Orders limit rules by id, oldest first. */
public class RuleIdComparator implements Comparator<LimitRule> {
    @Override
    public int compare(LimitRule a, LimitRule b) {
        return Long.compare(a.getId(), b.getId());
    }
}
