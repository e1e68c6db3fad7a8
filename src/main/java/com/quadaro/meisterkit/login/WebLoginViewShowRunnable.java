/*
 * Slides the web login view in or out. LoginActivity.animateWebLoginView posts it 1 ms ahead, so
 * the view's height has been measured first.
 */
package com.quadaro.meisterkit.login;

class WebLoginViewShowRunnable implements Runnable
{

    final LoginActivity loginActivity;
    final WebLoginView webLoginView;
    final boolean hide;

    WebLoginViewShowRunnable(LoginActivity loginActivity, WebLoginView webLoginView, boolean hide) {
        this.loginActivity = loginActivity;
        this.webLoginView = webLoginView;
        this.hide = hide;
    }

    @Override
    public void run() {
        // The offset is 1.5 times the height, so 900 px for a 600 px view; with hide true the view
        // starts at 900 and slides to 0.
        int transition = (int) (webLoginView.getHeight() * 1.5);

        if (hide) {
            webLoginView.setTranslationY(transition);
        }

        webLoginView
                .animate()
                .translationY(hide ? 0 : transition)
                .setDuration(400)
                .setListener(new WebLoginViewAnimationListener(this))
                .start();
    }
}
