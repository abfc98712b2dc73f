/*
 * Maps challenge route paths, plus "login", to their Activity class names; build returns the class
 * name or null.
 */
package com.solvelix.router;

import com.solvelix.campic.route.IProvider;

import java.util.HashMap;

public class SelfieAnnotationRoute$Builder$challenge implements IProvider {
    private HashMap mMap = new HashMap();

    public SelfieAnnotationRoute$Builder$challenge() {
        mMap.put("challenge/user/profile", "com.ufotosoft.challenge.userprofile.CurrentUserProfileActivity");
        mMap.put("challenge/profile/edit", "com.ufotosoft.challenge.userprofile.ProfileEditActivity");
        mMap.put("challenge/vote/homepage", "com.ufotosoft.challenge.vote.MatchActivity");
        mMap.put("login", "com.ufotosoft.challenge.login.LoginActivity");
    }

    @Override
    public String build(String path) {
        // For example, build("login") returns the LoginActivity class name, and any other string
        // returns null.
        return mMap != null && !mMap.isEmpty() ? (String) mMap.get(path) : null;
    }
}
