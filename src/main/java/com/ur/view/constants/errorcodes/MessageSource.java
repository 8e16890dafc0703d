package com.ur.view.constants.errorcodes;

/**
 * Where a robot message comes from. Joints and tool have ids 0 to 6; the units on them have
 * 100 + 10 * device + unit, with device 0 FPGA, 1 A, 2 B and unit 0-5 the joints, 6 the tool and
 * 7 Euromap. All other sources have negative ids.
 */
public enum MessageSource {
    JOINT_0(0),
    JOINT_1(1),
    JOINT_2(2),
    JOINT_3(3),
    JOINT_4(4),
    JOINT_5(5),
    TOOL(6),
    JOINT_0_FPGA(100),
    JOINT_1_FPGA(101),
    JOINT_2_FPGA(102),
    JOINT_3_FPGA(103),
    JOINT_4_FPGA(104),
    JOINT_5_FPGA(105),
    TOOL_FPGA(106),
    EUROMAP_FPGA(107),
    JOINT_0_A(110),
    JOINT_1_A(111),
    JOINT_2_A(112),
    JOINT_3_A(113),
    JOINT_4_A(114),
    JOINT_5_A(115),
    TOOL_A(116),
    EUROMAP_A(117),
    JOINT_0_B(120),
    JOINT_1_B(121),
    JOINT_2_B(122),
    JOINT_3_B(123),
    JOINT_4_B(124),
    JOINT_5_B(125),
    TOOL_B(126),
    EUROMAP_B(127),
    UNDEFINED(-1),
    ROBOTINTERFACE(-2),
    RTMACHINE(-3),
    SIMULATED_ROBOT(-4),
    GUI(-5),
    UA(-6),
    UB(-7),
    SCB_FPGA(-8),
    RTDE(-9),
    CONTROLLER(-10),
    EUROMAP_1(-11),
    EUROMAP_2(-12),
    TEACH_PENDANT_1(-13),
    TEACH_PENDANT_2(-14),
    TEACH_PENDANT_A(-15),
    TEACH_PENDANT_B(-16);

    private final int id;

    MessageSource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the source with the id, or UNDEFINED when none has it
     */
    public static MessageSource byId(int id) {
        for (MessageSource each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return UNDEFINED;
    }
}
