package com.dravonia.cardgame;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    @Test
    public void explore() {
        GameRun run = new GameRun(true);
        assertTrue(run.login());
        System.out.println("replies " + run.replies());
    }
}
