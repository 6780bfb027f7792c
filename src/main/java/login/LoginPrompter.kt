package login

/** A screen that sends a signed-out user to sign in (MyProfileFragment implements it). */
interface LoginPrompter {
    fun showLoginPrompt()
}
