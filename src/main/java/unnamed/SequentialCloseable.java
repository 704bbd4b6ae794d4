package unnamed;

public final class SequentialCloseable extends SchedulerHolder {
   public final SchedulerHolder first;
   public final SchedulerHolder second;

   public SequentialCloseable(SchedulerHolder first, SchedulerHolder second) {
      this.first = first;
      this.second = second;
   }

   // Runs the second one even when the first one fails.
   public final void execute() {
      SchedulerHolder second = this.second;
      try {
         this.first.execute();
      } finally {
         // If both fail, the exception from the second replaces the first one's.
         second.execute();
      }
   }
}
