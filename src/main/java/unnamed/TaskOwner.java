package unnamed;

/** The owner of a task. */
interface TaskOwner {
}
