/*
 * Holds three int readings set once by the constructor; only the current wind has a getter, and
 * the others are package-visible fields.
 */
package jalvetec.tomorrow_smog;

public class KrakowData {
    int CurrentWind;
    int FutureWind;
    int Moisture;

    public int getCurrentWind() {
        return this.CurrentWind;
    }

    public KrakowData(int CurrentWindTemp, int FutureWindTemp, int MoistureTemp) {
        this.CurrentWind = CurrentWindTemp;
        FutureWind = FutureWindTemp;
        Moisture = MoistureTemp;
    }
}
