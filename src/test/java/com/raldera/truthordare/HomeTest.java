package com.raldera.truthordare;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class HomeTest extends AppTest {

    @Test
    public void launcherStartsHomeAndSeedsQuestionsOnce() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.raldera.truthordare");
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, launch).setup().get();
        assertNotNull(home.findViewById(R.id.ply));
        assertEquals(24, count("select count(*) from truthh"));
        assertEquals(23, count("select count(*) from daree"));

        Robolectric.buildActivity(Home.class, launch).setup();
        assertEquals(24, count("select count(*) from truthh"));
        assertEquals(23, count("select count(*) from daree"));
    }
}
