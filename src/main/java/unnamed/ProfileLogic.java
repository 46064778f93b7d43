package unnamed;

/**
 * Helper slot of the compose profile page; the page holds one but calls none of its members.
 */
public class ProfileLogic {
}
