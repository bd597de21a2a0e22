/*
 * Holds the ordered Kuaishou rewarded placement ids, which KSAdServiceImpl tries from first to
 * last when loads fail.
 */
package com.garbeto.adn.ks;

import java.util.Arrays;
import java.util.List;

public enum TestPosId {

    POSID_REWARD(17594000035L, 17594000036L, 17594000037L, 17594000038L, 17594000039L, 17594000040L, 17594000041L);

    public List<Long> posId;

    TestPosId(Long... posId) {
        this.posId = Arrays.asList(posId);
    }

    public List<Long> getPosId() {
        return this.posId;
    }
}
