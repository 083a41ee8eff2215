package com.drarorio;

import app.session.SessionManager;

/** Ends the session, as a user who was never signed in. */
final class SessionManagerHelper {
    static void signOut() {
        SessionManager.getInstance().clearSession();
    }
}
