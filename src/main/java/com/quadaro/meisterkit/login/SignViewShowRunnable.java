/*
 * Slides the sign view in or out. LoginActivity.animateSignView posts it 1 ms ahead, so the view's
 * height is read after layout.
 */
package com.quadaro.meisterkit.login;

class SignViewShowRunnable implements Runnable
{

    final LoginActivity loginActivity;
    final SignView signView;
    final boolean hide;

    SignViewShowRunnable(LoginActivity loginActivity, SignView signView, boolean hide) {
        this.loginActivity = loginActivity;
        this.signView = signView;
        this.hide = hide;
    }

    @Override
    public void run() {
        // The offset is 1.5 times the view height, so 600 px for a 400 px view: with hide true the
        // view starts at 600 and slides to 0, otherwise it slides from its place to 600.
        int transition = (int) (signView.getHeight() * 1.5);

        if (hide) {
            signView.setTranslationY(transition);
        }

        signView
                .animate()
                .translationY(hide ? 0 : transition)
                .setDuration(400)
                .setListener(new SignViewAnimationListener(this))
                .start();
    }
}
